/*
 * Checked exception whose message is always "Server Error".
 */
package com.galtero.app.android.mkservice;

public final class ServerErrorException extends Exception {
    public ServerErrorException() {
        super("Server Error");
    }
}
