/*
 * Captures a target, an int code and an argument so that a later run, on whatever thread executes
 * this Runnable, passes all three unchanged to f_2.a.
 */
package profileinstaller.init;

import androidx.profileinstaller.f_2;

public final class ProfileInstallerCallbackTask implements Runnable {
  public final f_2.c_2 target;
  public final int resultCode;
  public final Object arg;

  public ProfileInstallerCallbackTask(f_2.c_2 target, int resultCode, Object arg) {
    this.target = target;
    this.resultCode = resultCode;
    this.arg = arg;
  }

  @Override
  public final void run() {
    f_2.a(target, resultCode, arg);
  }
}
