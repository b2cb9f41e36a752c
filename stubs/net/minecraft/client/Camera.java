// Stand-in for Minecraft 1.20.1 net.minecraft.client.Camera.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    final Vec3 position;
    final Quaternionf rotation;
    /**
     * Fixed by its arguments for good, where Minecraft's camera is set up anew each frame.
     */
    public Camera(Vec3 position, float yaw, float pitch) {
        this.position = position;
        rotation = new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
    }
    public Vec3 m_90583_() { return position; }
    public Quaternionf m_253121_() { return rotation; }
}
