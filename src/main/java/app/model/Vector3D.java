/*
 * Mutable holder for three double coordinates, each starting at 0.0 and read and written through
 * its own getter and setter.
 */
package app.model;

public class Vector3D
{
    private double x;
    private double y;
    private double z;
    public double getX() {
        return x;
    }
    public double getY() {
        return y;
    }
    public void setY(double y) {
        this.y = y;
    }
    public void setZ(double z) {
        this.z = z;
    }
    public double getZ() {
        return z;
    }
    public void setX(double x) {
        this.x = x;
    }
}
