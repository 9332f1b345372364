/*
 * Takes the same inputs as the report-builder factory, but each invoke returns a new
 * ReportPresenter built from the data store's provider id and token and the report store's
 * history.
 */
package app.ads5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportSourceFactory extends Lambda<ReportPresenter> implements Function0<ReportPresenter> {
    public final DataStore data;
    public final ReportStore reports;

    public ReportSourceFactory(DataStore data, ReportStore reports) {
        super(0);
        this.data = data;
        this.reports = reports;
    }
    @Override
    public final ReportPresenter invoke() {
        return new ReportPresenter(this.data.getProviderId(), this.data.getToken(), this.reports.getHistory());
    }
}
