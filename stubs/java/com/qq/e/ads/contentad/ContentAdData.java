// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

/** One item of a content feed; an item of type AD is also a NativeMediaADData. */
public interface ContentAdData {
    ContentAdType getType();
}
