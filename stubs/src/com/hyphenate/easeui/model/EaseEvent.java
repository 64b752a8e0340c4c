// Stand-in for com.hyphenate.easeui.model.EaseEvent of EaseIMKit (io.hyphenate:ease-im-kit):
// an event sent over LiveDataBus; MainUI reacts to the account ones ("account_change" key).
package com.hyphenate.easeui.model;

public class EaseEvent {
    /** Event name, e.g. "account_removed", "kicked_by_another_device", "conflict", "user_forbidden". */
    public String event;
    private final boolean accountChange;

    public EaseEvent(String event, boolean accountChange) {
        this.event = event;
        this.accountChange = accountChange;
    }

    public boolean isAccountChange() {
        return accountChange;
    }
}
