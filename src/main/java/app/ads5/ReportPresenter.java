/*
 * Holds a provider id, a token and a history list in public final fields; the list is kept as
 * given.
 */
package app.ads5;

import java.util.List;

public class ReportPresenter {
    public final String providerId;
    public final String token;
    public final List<String> history;

    public ReportPresenter(String providerId, String token, List<String> history) {
        this.providerId = providerId;
        this.token = token;
        this.history = history;
    }
}
