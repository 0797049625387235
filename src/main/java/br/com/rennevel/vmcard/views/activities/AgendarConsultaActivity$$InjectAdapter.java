/*
 * Lets Dagger build and fill an AgendarConsultaActivity. attach looks up the ContainerManager
 * binding and the members binding of EventedBaseActivity; getDependencies reports both as
 * member-injection dependencies so the linker can check the graph; get and injectMembers then use
 * them. attach must run before get or injectMembers, because both binding fields stay null until
 * then.
 */
package br.com.rennevel.vmcard.views.activities;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * AgendarConsultaActivity$$InjectAdapter.
 */
public final class AgendarConsultaActivity$$InjectAdapter extends Binding<AgendarConsultaActivity> {
    private Binding<ContainerManager> containerManager;
    private Binding<EventedBaseActivity> supertype;

    public AgendarConsultaActivity$$InjectAdapter() {
        // The first key is used when an instance is provided, the "members/" key when an existing
        // object is filled; false means a new instance on every get.
        super("br.com.rennevel.vmcard.views.activities.AgendarConsultaActivity", "members/br.com.rennevel.vmcard.views.activities.AgendarConsultaActivity", false, AgendarConsultaActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        containerManager = (Binding<ContainerManager>)linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", AgendarConsultaActivity.class, getClass().getClassLoader());
        supertype = (Binding<EventedBaseActivity>)linker.requestBinding("members/br.com.rennevel.vmcard.views.activities.EventedBaseActivity", AgendarConsultaActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(containerManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AgendarConsultaActivity get() {
        AgendarConsultaActivity result = new AgendarConsultaActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AgendarConsultaActivity object) {
        object.containerManager = containerManager.get();
        // The superclass binding then fills the fields that EventedBaseActivity declares for
        // injection.
        supertype.injectMembers(object);
    }

}
