// Stand-in for the InMobi SDK's watermark settings, which can't be had here.
package com.inmobi.ads;

public class WatermarkData {
}
