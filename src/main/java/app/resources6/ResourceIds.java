/*
 * Holds a flat set of int constants, each named after the value it holds, so other code can refer
 * to these values by name. The class is abstract and has no methods or state. Every member is a
 * static final int with a literal initializer, so each one is a compile-time constant.
 */
package app.resources6;

// Raw resource id values.
@SuppressWarnings("unused")
public abstract class ResourceIds {

    /**
     * First of 33 consecutive values, 2131361813 through 2131361845. Because these are
     * compile-time constants, javac copies them into any class that reads them, so changing one
     * means recompiling those classes.
     */
    public static final int resId2131361813 = 2131361813;
    public static final int resId2131361814 = 2131361814;
    public static final int resId2131361815 = 2131361815;
    public static final int resId2131361816 = 2131361816;
    public static final int resId2131361817 = 2131361817;
    public static final int resId2131361818 = 2131361818;
    public static final int resId2131361819 = 2131361819;
    public static final int resId2131361820 = 2131361820;
    public static final int resId2131361821 = 2131361821;
    public static final int resId2131361822 = 2131361822;
    public static final int resId2131361823 = 2131361823;
    public static final int resId2131361824 = 2131361824;
    public static final int resId2131361825 = 2131361825;
    public static final int resId2131361826 = 2131361826;
    public static final int resId2131361827 = 2131361827;
    public static final int resId2131361828 = 2131361828;
    public static final int resId2131361829 = 2131361829;
    public static final int resId2131361830 = 2131361830;
    public static final int resId2131361831 = 2131361831;
    public static final int resId2131361832 = 2131361832;
    public static final int resId2131361833 = 2131361833;
    public static final int resId2131361834 = 2131361834;
    public static final int resId2131361835 = 2131361835;
    public static final int resId2131361836 = 2131361836;
    public static final int resId2131361837 = 2131361837;
    public static final int resId2131361838 = 2131361838;
    public static final int resId2131361839 = 2131361839;
    public static final int resId2131361840 = 2131361840;
    public static final int resId2131361841 = 2131361841;
    public static final int resId2131361842 = 2131361842;
    public static final int resId2131361843 = 2131361843;
    public static final int resId2131361844 = 2131361844;
    public static final int resId2131361845 = 2131361845;
    /**
     * A second run starts here and goes from 2131362735 to 2131362743. It begins 890 above the end
     * of the first run.
     */
    public static final int resId2131362735 = 2131362735;
    public static final int resId2131362736 = 2131362736;
    public static final int resId2131362737 = 2131362737;
    public static final int resId2131362738 = 2131362738;
    public static final int resId2131362739 = 2131362739;
    public static final int resId2131362740 = 2131362740;
    public static final int resId2131362741 = 2131362741;
    public static final int resId2131362742 = 2131362742;
    public static final int resId2131362743 = 2131362743;
    /**
     * No constant holds 2131362744. The run picks up again at 2131362745 and ends at 2131362747.
     */
    public static final int resId2131362745 = 2131362745;
    public static final int resId2131362746 = 2131362746;
    public static final int resId2131362747 = 2131362747;
}
