/*
 * Runs a JSONObject through caller-added transformers in list order, each taking the previous
 * output; the chain is itself a Transformer, so chains can nest.
 */
package app.ads5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Passes a JSON response through each registered {@link Transformer} in order.
 */
public final class JsonResponseChain implements Transformer {

    /**
     * Each element must be a Transformer returning a JSONObject, else ClassCastException.
     */
    public final List interceptors = new ArrayList();

    @Override
    public Object transform (Object replyWithData) {
        final JSONObject replyObject = (JSONObject)replyWithData;
        return applyInterceptors(replyObject);
    }

    public JSONObject applyInterceptors (final JSONObject response) {
        // With an empty list the input comes back unchanged.
        JSONObject replyObject = response;
        for (Iterator iterator = interceptors.iterator(); iterator.hasNext();) {
            final Object transformer = iterator.next();
            replyObject = (JSONObject)((Transformer)transformer).transform(replyObject);
        }

        return replyObject;
    }
}
