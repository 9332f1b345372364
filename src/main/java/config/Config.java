package config;

/** Settings a chain factory is given. */
public interface Config {
}
