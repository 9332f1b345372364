package app.modules;

/** The settings an upload component is built with. */
public interface Config {
}
