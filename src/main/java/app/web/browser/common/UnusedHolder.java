/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.web.browser.common;

class UnusedHolder {
}
