// Stand-in for the push notification SDK: keeps the settings that init was given.
package unnamed;

import android.content.Context;

public class PushNotifications {
    public enum DisplayOption {
        Notification
    }

    /** The settings of the last init; null before it. */
    public static Builder settings;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public boolean autoPrompt;
        public DisplayOption inFocusDisplaying;
        public boolean unsubscribeWhenDisabled;
        public boolean filterOtherReceivers;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAutoPrompt(boolean autoPrompt) {
            this.autoPrompt = autoPrompt;
            return this;
        }

        public Builder setInFocusDisplaying(DisplayOption option) {
            inFocusDisplaying = option;
            return this;
        }

        public Builder setUnsubscribeWhenDisabled(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public Builder setFilterOtherReceivers(boolean filter) {
            filterOtherReceivers = filter;
            return this;
        }

        /**
         * Only stores this builder in settings; the SDK's own init starts the push service with
         * these settings.
         */
        public void init() {
            settings = this;
        }
    }
}
