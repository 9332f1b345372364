package app.ads5;

public abstract class BaseRequest {
    public final RequestOptions requestOptions;

    public BaseRequest(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public static class RequestOptions {
    }
}
