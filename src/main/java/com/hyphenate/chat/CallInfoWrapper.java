/*
 * Gives callers a read-only view of an internal call record: each getter forwards to the wrapped
 * instance, which only the package-private constructor sets.
 */
package com.hyphenate.chat;

import com.hyphenate.chat.internal.CallInfo;

public class CallInfoWrapper {
    private CallInfo delegate;
    CallInfoWrapper(CallInfo call) {
        this.delegate = call;
    }

    public String getDisplayName() {
        return delegate.getDisplayName();
    }

    public String getDisplayName(boolean post) {
        return delegate.getDisplayName(post);
    }

    public String getId() {
        return delegate.getId();
    }

    public String getStatus() {
        return delegate.getStatus();
    }
}
