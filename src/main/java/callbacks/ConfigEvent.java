package callbacks;

/** What a configuration update tells its listeners. */
public class ConfigEvent {
}
