package x3;

public final class l1_2 {

    private l1_2() { }

    /**
     * Joins a value and a suffix as text: 50 and "%" give "50%".
     */
    public static String c(Object value, String suffix) {
        return value + suffix;
    }
}
