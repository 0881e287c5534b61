// Plain stand-in for the ad network's SDK (an ad service is not rebuilt here): no network, no
// real ads; it hands the app's ad code plain placeholder ads so its flows run.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt = new PersonalizationPrompt();

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
