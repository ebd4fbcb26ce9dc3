/*
 * Model class that declares no fields or methods.
 */
package app.web.browser.model;

public class ForbidRule {
}
