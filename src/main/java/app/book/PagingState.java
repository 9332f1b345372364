/*
 * Holds mutable paging bookkeeping (start and end URLs, page and total counters), each reachable
 * both as a public field and through plain getters and setters.
 */
package app.book;

public class PagingState {
    public String startUrl;
    public String endUrl;

    /**
     * Unset counters stay at Java's default zero, and unset URLs stay null.
     */
    public int page;
    public int total;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getEndUrl() {
        return endUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public void setEndUrl(String endUrl) {
        this.endUrl = endUrl;
    }
}
