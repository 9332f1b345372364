package app.api;

import km.y_2;

public interface StreamService {
    @km.f_2
    im.d_2<md.JsonValue> getStreams(@y_2 String str);

    @km.f_2
    im.d_2<md.AdRequest2> getAddonDetails(@y_2 String str);
}
