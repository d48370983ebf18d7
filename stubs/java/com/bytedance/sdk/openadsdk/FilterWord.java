// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): written for this project from its callers;
// not the library's code.
package com.bytedance.sdk.openadsdk;

/** A reason the user can give for not liking an ad. */
public class FilterWord {
    private String name;

    public String getName() {
        return name;
    }
}
