// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads;

public enum ContentAdType {
    AD,
    INFORMATION
}
