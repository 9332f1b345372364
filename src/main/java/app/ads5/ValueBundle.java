/*
 * Immutable holder pairing a text value with a long total and four int counts, set once in the
 * constructor and readable through the public final fields or their matching getters.
 */
package app.ads5;

public final class ValueBundle
{
    public final String text;
    public final long total;
    public final int firstCount;
    public final int secondCount;
    public final int thirdCount;
    public final int fourthCount;

    /**
     * Stores each argument as given without checks, so a null text, negative counts or a total
     * unrelated to the counts pass through unchanged.
     */
    public ValueBundle(String text, long total, int firstCount, int secondCount, int thirdCount, int fourthCount)
    {
        this.text = text;
        this.total = total;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;
    }

    public final String getText()
    {
        return text;
    }

    public final long getTotal()
    {
        return total;
    }

    public final int getFirstCount()
    {
        return firstCount;
    }

    public final int getSecondCount()
    {
        return secondCount;
    }

    public final int getThirdCount()
    {
        return thirdCount;
    }

    public final int getFourthCount()
    {
        return fourthCount;
    }
}
