/* Stand-in for the channel SDK's role report, which can't be had here: it holds what the game sets. */
package mobi.zendanix.integrate.game;

public class RoleInfo {

    private String roleId;
    private String roleName;
    private String areaId;
    private String area;
    private String sociaty;
    private String vip;
    private String level;
    private String extInfo;
    private String roleType;
    private long roleCreateTime;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    @Override
    public String toString() {
        return "RoleInfo{roleId=" + roleId + ", roleName=" + roleName + ", areaId=" + areaId + ", area=" + area
                + ", sociaty=" + sociaty + ", vip=" + vip + ", level=" + level + ", extInfo=" + extInfo
                + ", roleType=" + roleType + ", roleCreateTime=" + roleCreateTime + "}";
    }
}
