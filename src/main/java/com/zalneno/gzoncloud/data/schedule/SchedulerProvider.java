package com.zalneno.gzoncloud.data.schedule;

import io.reactivex.Scheduler;

/**
 * Thread abstraction used to change the execution context from one thread to another.
 */
public interface SchedulerProvider {

  /**
   * Implementations choose the thread that work is moved onto; callers see only this interface.
   */
  Scheduler getScheduler();
}
