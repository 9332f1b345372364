package app.ads5;

/**
 * Singleton whose {@link SharedInstance#identity(Object)} returns its argument unchanged.
 */
public class SharedInstance {
    /**
     * Created once at class load; getInstance always returns this field.
     */
    static public SharedInstance instance = new SharedInstance();

    static public SharedInstance getInstance()
    {
        return instance;
    }

    public Object identity(Object  value)
    {
        return value;
    }
}
