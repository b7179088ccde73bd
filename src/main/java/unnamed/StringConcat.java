// Joins two strings with a StringBuilder.
package unnamed;

public final class StringConcat {
    private StringConcat() {}

    public static String concat(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
}
