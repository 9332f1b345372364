/*
 * Owns a growing history list; getHistory hands out the live list.
 */
package app.ads5;

import java.util.ArrayList;
import java.util.List;

public class ReportStore {
    private final List<String> history = new ArrayList<>();

    public List<String> getHistory() {
        return history;
    }
}
