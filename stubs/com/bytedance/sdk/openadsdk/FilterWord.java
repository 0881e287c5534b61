// Plain stand-in for the ad network's SDK (an ad service is not rebuilt here): no network, no
// real ads; it hands the app's ad code plain placeholder ads so its flows run.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class FilterWord {
    private final String name;
    private final List<FilterWord> options;

    public FilterWord(String name, List<FilterWord> options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
