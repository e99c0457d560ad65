// Stand-in for App Inventor's companion screen (the host is not served).
package com.google.appinventor.components.runtime;

public class ReplForm extends Form {
}
