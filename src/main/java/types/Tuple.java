/*
 * Keeps two values fixed at construction, returns them through getters, and prints both in
 * parentheses.
 */
package types;

/**
 * Immutable pair of two values.
 */
public class Tuple<A, B>
{
    private final A first;
    private final B second;

    public Tuple(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public A getFirst()
    {
        return first;
    }

    public B getSecond()
    {
        return second;
    }

    @Override
    public String toString()
    {
        // A null part prints as "null", so 1 and null give "(1, null)".
        return "(" + first + ", " + second + ")";
    }
}
