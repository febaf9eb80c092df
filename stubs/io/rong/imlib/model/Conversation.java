/*
 * Stand-in for Rong Cloud's conversation model (io.rong.imlib.model.Conversation): only the
 * conversation types, whose names go into the conversation list's rong:// address.
 */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        /**
         * Only four types, fewer than Rong's enum, which also has CHATROOM.
         */
        PRIVATE, DISCUSSION, GROUP, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
