package app.resources4;

/**
 * Being abstract with only static fields, it cannot be instantiated; its values are read through
 * the class name or a subclass.
 */
public abstract class ResourceIds2 {

    /**
     * Each field is a constant initialized with a literal, so Java inlines its value into classes
     * compiled against it, and changing a value requires recompiling them.
     */
    public final static int resourceId01 = 2131951857;
    public final static int resourceId02 = 2131951865;
    public final static int resourceId03 = 2131951866;
    public final static int resourceId04 = 2131951867;
    public final static int resourceId05 = 2131951871;
    public final static int resourceId06 = 2131951872;
    public final static int resourceId07 = 2131951873;
    /**
     * Values rise but skip numbers (2131951873 to 2131951886 here), so neighbouring names need not
     * hold consecutive values.
     */
    public final static int resourceId08 = 2131951886;
    public final static int resourceId09 = 2131951887;
    public final static int resourceId10 = 2131951888;
    public final static int resourceId11 = 2131951889;
    public final static int resourceId12 = 2131951890;
    public final static int resourceId13 = 2131951891;
    public final static int resourceId14 = 2131951892;
    public final static int resourceId15 = 2131951893;
    public final static int resourceId16 = 2131951894;
    public final static int resourceId17 = 2131951895;
    /**
     * Another gap follows resourceId17, from 2131951895 to 2131951901.
     */
    public final static int resourceId18 = 2131951901;
    public final static int resourceId19 = 2131951902;
    public final static int resourceId20 = 2131951903;
    public final static int resourceId21 = 2131951904;
    public final static int resourceId22 = 2131951905;

}
