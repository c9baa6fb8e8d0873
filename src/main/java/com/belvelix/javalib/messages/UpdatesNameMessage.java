/*
 * Carries one boolean flag, fixed at construction and read back through useLatestName().
 */
package com.belvelix.javalib.messages;

public class UpdatesNameMessage {

    private boolean useLatestName;

    public UpdatesNameMessage(final boolean useLatestName) {
        this.useLatestName = useLatestName;
    }

    public boolean useLatestName() {
        return useLatestName;
    }
}
