/*
 * Choreographer frame callback that holds an initializer and a Context; when the frame fires it
 * passes both, plus the frame time in nanoseconds, to ProfileInstallerInitializer.c. A callback
 * posted to Choreographer runs once per post.
 */
package profileinstaller.init;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallerFrameCallback implements android.view.Choreographer.FrameCallback {
  public final ProfileInstallerInitializer installer;
  public final android.content.Context context;

  public ProfileInstallerFrameCallback(ProfileInstallerInitializer installer, android.content.Context context) {
    this.installer = installer;
    this.context = context;
  }

  @Override
  public final void doFrame(long frameTimeNanos) {
    ProfileInstallerInitializer.c(this.installer, this.context, frameTimeNanos);
  }
}
