/*
 * Installs RxJava default schedulers when the class initialises. Suppliers for the single,
 * computation, io and new-thread schedulers are passed to RxJavaPlugins, which calls each supplier
 * to get its instance. Each instance is created by its holder class on first access, so loading
 * Singletons builds all four schedulers inside its static block.
 */
package util.lazy;

import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Scheduler;

import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import scheduler.TrampolineScheduler;

public final class Singletons {

  public static final TrampolineScheduler defaults;
  public static final Scheduler primary, secondary;

  static {
    RxJavaPlugins.initSingleScheduler(new DefaultProvider());
    // primary and secondary keep whatever RxJavaPlugins returns, which is the provider's instance
    // unless an init handler registered there substitutes another scheduler.
    primary = RxJavaPlugins.initComputationScheduler(new PrimaryProvider());
    secondary = RxJavaPlugins.initIoScheduler(new SecondaryProvider());
    // defaults does not go through RxJavaPlugins and simply keeps the shared trampoline instance.
    defaults = TrampolineScheduler.INSTANCE;

    RxJavaPlugins.initNewThreadScheduler(new ExtraProvider());
  }

  /** Lazy holder */
  public static final class DefaultHolder {
    public static final SingleScheduler instance = new SingleScheduler();
  }
  /**
   * Creates its computation scheduler when the class is first used, which happens through
   * PrimaryProvider during the static block.
   */
  public static final class PrimaryHolder {
    public static final ComputationScheduler instance = new ComputationScheduler();
  }

  /** Lazy holder */
  public static final class SecondaryHolder {
    public static final IoScheduler instance = new IoScheduler();
  }
  /**
   * Creates its new-thread scheduler on first use, which happens through ExtraProvider at the end
   * of the static block.
   */
  public static final class ExtraHolder {
    public static final NewThreadScheduler instance = new NewThreadScheduler();
  }

  /** Callable that returns the holder's instance. */
  public static final class DefaultProvider implements Callable {
    @Override
    public Object call() {
      return DefaultHolder.instance;
    }
  }

  /**
   * Returns the same holder instance on every call, so repeated calls never create a second
   * scheduler.
   */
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
