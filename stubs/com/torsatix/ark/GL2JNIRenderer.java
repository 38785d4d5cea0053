/*
 * Stand-in for the game engine's renderer (the engine is not rebuilt): it clears the game view,
 * so that the view can be created, paused and resumed as on a device.
 */
package com.torsatix.ark;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2JNIRenderer implements GLSurfaceView.Renderer {

   @Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      gl.glClearColor(0f, 0f, 0f, 1f);
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.glViewport(0, 0, width, height);
   }

   @Override
   public void onDrawFrame(GL10 gl) {
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
   }
}
