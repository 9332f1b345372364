/*
 * Opens a connection to a record's URL as HTTPS; a non-https URL makes the cast throw
 * ClassCastException.
 */
package app.ads5;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnector {

    public HttpsURLConnection openSecureConnection(ModelRecord record) throws IOException {
        URLConnection connection = (new URL(record.getUrl())).openConnection();
        return (HttpsURLConnection) connection;
    }


}
