package com.galtero.app.android.viewmodels;

/**
 * Posted by MainContainerVM when the Kai button starts or stops listening; carries no data.
 */
public final class AssistantButtonClickedEvent {
}
