package util.lazy;

import java.util.concurrent.Callable;

import plugins.SchedulerHooks;

import io.reactivex.Scheduler;

import scheduler.ExtraScheduler;
import scheduler.PrimaryScheduler;
import scheduler.SecondaryScheduler;
import scheduler.SingleScheduler;
import scheduler.TrampolineScheduler;

/**
 * Scheduler instances are made on demand through the holder classes, and each is passed through
 * SchedulerHooks.initScheduler.
 */
public final class Singletons {

  public static final TrampolineScheduler defaults;
  public static final Scheduler primary, secondary;

  static {
    // The result is discarded; only the effect of the call is kept. The same applies to the extra
    // provider below.
    SchedulerHooks.initScheduler(new DefaultProvider());
    primary = SchedulerHooks.initScheduler(new PrimaryProvider());
    secondary = SchedulerHooks.initScheduler(new SecondaryProvider());
    // This one is the shared instance, not routed through the hooks.
    defaults = TrampolineScheduler.INSTANCE;

    SchedulerHooks.initScheduler(new ExtraProvider());
  }

  /** Lazy holder */
  public static final class DefaultHolder {
    public static final SingleScheduler instance = new SingleScheduler();
  }
  public static final class PrimaryHolder {
    public static final PrimaryScheduler instance = new PrimaryScheduler();
  }

  /** Lazy holder */
  public static final class SecondaryHolder {
    public static final SecondaryScheduler instance = new SecondaryScheduler();
  }
  public static final class ExtraHolder {
    public static final ExtraScheduler instance = new ExtraScheduler();
  }

  /** Callable that returns the holder's instance. */
  public static final class DefaultProvider implements Callable {
    @Override
    public Object call() {
      return DefaultHolder.instance;
    }
  }

  public static final class PrimaryProvider implements Callable {
    @Override
    public Object call() {
      return PrimaryHolder.instance;
    }
  }

  /** Callable that returns the holder's instance. */
  public static final class ExtraProvider implements Callable {
    @Override
    public Object call() {
      return ExtraHolder.instance;
    }
  }

  /** Callable that returns the holder's instance. */
  public static final class SecondaryProvider implements Callable {
    @Override
    public Object call() {
      return SecondaryHolder.instance;
    }
  }


}
