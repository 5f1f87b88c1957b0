package cn.alrebex.it.hdhome.entity.user;

/**
 * 角色
 */

public enum Role {
    DEFAULT,    //默认
    HOUSEHOLDER,    //户主
    MEMBER,     //成员
    VISITOR,    //访客

    ;

    /**
     * Returns "Role{} " plus the constant name, for example "Role{} MEMBER". Use name() for the
     * bare name.
     */
    @Override
    public String toString() {
        return "Role{} " + super.toString();
    }
}
