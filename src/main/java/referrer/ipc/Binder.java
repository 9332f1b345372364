package referrer.ipc;

public abstract class Binder extends android.os.Binder {
}
