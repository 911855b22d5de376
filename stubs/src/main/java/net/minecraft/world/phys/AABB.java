// Stand-in of the host (Minecraft 1.20.1): axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
	public final double f_82288_;
	public final double f_82289_;
	public final double f_82290_;
	public final double f_82291_;
	public final double f_82292_;
	public final double f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.f_82288_ = Math.min(x1, x2);
		this.f_82289_ = Math.min(y1, y2);
		this.f_82290_ = Math.min(z1, z2);
		this.f_82291_ = Math.max(x1, x2);
		this.f_82292_ = Math.max(y1, y2);
		this.f_82293_ = Math.max(z1, z2);
	}

	public AABB m_82400_(double d) {
		return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d);
	}

	public AABB expandTowards(Vec3 v) {
		return new AABB(f_82288_ + Math.min(0, v.f_82479_), f_82289_ + Math.min(0, v.f_82480_), f_82290_ + Math.min(0, v.f_82481_),
				f_82291_ + Math.max(0, v.f_82479_), f_82292_ + Math.max(0, v.f_82480_), f_82293_ + Math.max(0, v.f_82481_));
	}

	public AABB move(double x, double y, double z) {
		return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	/** Axis 0/1/2 = x/y/z: how much of a move d along the axis this box lets the moving box make. */
	public double clipAxis(AABB moving, int axis, double d) {
		double[] min = {f_82288_, f_82289_, f_82290_}, max = {f_82291_, f_82292_, f_82293_};
		double[] mMin = {moving.f_82288_, moving.f_82289_, moving.f_82290_}, mMax = {moving.f_82291_, moving.f_82292_, moving.f_82293_};
		for (int other = 0; other < 3; other++) {
			if (other != axis && (mMax[other] <= min[other] || mMin[other] >= max[other])) return d;
		}
		if (d > 0.0D && mMax[axis] <= min[axis]) return Math.min(d, min[axis] - mMax[axis]);
		if (d < 0.0D && mMin[axis] >= max[axis]) return Math.max(d, max[axis] - mMin[axis]);
		return d;
	}

	public boolean intersects(AABB b) {
		return f_82288_ < b.f_82291_ && f_82291_ > b.f_82288_ && f_82289_ < b.f_82292_ && f_82292_ > b.f_82289_
				&& f_82290_ < b.f_82293_ && f_82293_ > b.f_82290_;
	}

	public double size() {
		return (f_82291_ - f_82288_ + f_82292_ - f_82289_ + f_82293_ - f_82290_) / 3.0D;
	}

	/** Where the segment from-to first enters the box, if it does. */
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] min = {f_82288_, f_82289_, f_82290_}, max = {f_82291_, f_82292_, f_82293_};
		double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
		double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
		double enter = 0.0D, leave = 1.0D;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-9D) {
				if (o[i] < min[i] || o[i] > max[i]) return Optional.empty();
				continue;
			}
			double a = (min[i] - o[i]) / d[i], b = (max[i] - o[i]) / d[i];
			enter = Math.max(enter, Math.min(a, b));
			leave = Math.min(leave, Math.max(a, b));
			if (enter > leave) return Optional.empty();
		}
		return Optional.of(new Vec3(o[0] + d[0] * enter, o[1] + d[1] * enter, o[2] + d[2] * enter));
	}
}
