// Plain stand-in for the Pangle ad SDK's ad slot: no id is checked (not the real SDK).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
