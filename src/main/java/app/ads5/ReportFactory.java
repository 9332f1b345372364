/*
 * Creates a new ReportBuilder on each invoke from the data store's provider id and token and the
 * report store's history, all read when invoke is called.
 */
package app.ads5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportFactory extends Lambda<ReportBuilder> implements Function0<ReportBuilder> {
    public final DataStore data;
    public final ReportStore reports;

    public ReportFactory(DataStore data, ReportStore reports) {
        super(0);
        this.data = data;
        this.reports = reports;
    }
    @Override
    public final ReportBuilder invoke() {
        return new ReportBuilder(this.data.getProviderId(), this.data.getToken(), this.reports.getHistory());
    }
}
