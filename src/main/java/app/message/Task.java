package app.message;

// A unit of background work: subclasses override execute() or run().
public abstract class Task implements Runnable {
    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }
}
