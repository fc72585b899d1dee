/*
 * An OpenGL ES 2.0 renderer that sizes the viewport to the surface and clears every frame with a
 * solid color.
 */
package com.skt.map;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SceneRenderer implements GLSurfaceView.Renderer { 

    // 서페이스 뷰의 크기가 변경될 때 호출된다. 
    @Override 
    public void onSurfaceChanged(GL10 gl, int w, int h) { 
        // The viewport covers the whole surface and is reset on every size change.
        GLES20.glViewport(0, 0, w, h); 
        
    } 

    @Override 
    public void onDrawFrame(GL10 unused) 
    { 
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0.5f, 1.0f, 0.f,1.0f); 
    } 

    // 서페이스가 처음 생성될 때 호출됨. 
    @Override 
    public void onSurfaceCreated(GL10 unused, EGLConfig config) 
    { 
    } 

}
