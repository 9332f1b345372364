package app.api;

import cg.BaseAdView2;

public interface LocationService {
    @km.f_2("json")
    im.d_2<BaseAdView2> getLocation();
}
