// Stand-in for Guava-style Preconditions message formatting under a renamed name: the first %s
// takes the argument.
package app.text;

public final class MessageFormatter {
    private MessageFormatter() {}

    public static String format(String template, Object arg) {
        int i = template.indexOf("%s");
        if (i < 0) {
            return template + " [" + arg + "]";
        }
        return template.substring(0, i) + arg + template.substring(i + 2);
    }
}
