// Stand-in for lzy okhttputils' GET request (com.lzy.okhttputils.request).
package com.lzy.okhttputils.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }
}
