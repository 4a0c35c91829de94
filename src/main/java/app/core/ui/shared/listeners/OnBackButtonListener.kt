package app.core.ui.shared.listeners

/**
 * Asked by the host activity before it handles Back itself; returns true when the press was
 * consumed.
 */
interface OnBackButtonListener {
    fun onBackPressed(): Boolean
}
